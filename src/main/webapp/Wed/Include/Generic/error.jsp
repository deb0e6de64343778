<%@ page contentType="text/html;charset=UTF-8" import="com.bravedex.Infras.interfaces.web.Util" %><html>
<head><title>Error</title></head>
<body>
<p>Error: <%= Util.getParam(request, "error") %></p>
</body>
</html>
